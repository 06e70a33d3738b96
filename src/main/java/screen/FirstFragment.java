package screen;

import androidx.fragment.app.Fragment;

/**
 * The first screen's fragment.
 */
public class FirstFragment extends Fragment {
}
