// Stand-in for Matisse's IncapableCause: why a filter refuses an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
