// Stand-in for rxlifecycle's RxFragment: the app uses only its Fragment part.
package com.trello.rxlifecycle3.components.support;

import androidx.fragment.app.Fragment;

public class RxFragment extends Fragment {
}
