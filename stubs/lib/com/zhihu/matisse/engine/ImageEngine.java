// Stand-in for Matisse's ImageEngine: the system picker shows its own thumbnails, so nothing is
// asked of the engine here.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
