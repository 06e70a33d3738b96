package screen;

import androidx.fragment.app.Fragment;

/**
 * The second screen's fragment.
 */
public class SecondFragment extends Fragment {
}
