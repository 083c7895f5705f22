/*
 * Supplies the home screen's view pager with one fragment per HomePagerScreen entry, building a
 * new fragment each time the pager asks for a position and matching positions against each entry's
 * getPos().
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment;
import com.cynolia.authenticator.authent.ui.screen.fragment.browser.BrowserFragment;
import com.cynolia.authenticator.authent.ui.screen.fragment.home.HomePagerScreen;
import com.cynolia.authenticator.authent.ui.screen.fragment.more.MoreFeatFragment;
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {
    @Override
    public final int getItemCount() {
        // The page count follows the number of HomePagerScreen entries, so each added entry adds a
        // page.
        return HomePagerScreen.getEntries().size();
    }

    @Override
    public final Fragment createFragment(int i) {
        if (i == HomePagerScreen.PASSWORD.getPos()) {
            return new PasswordFragment();
        } else if (i == HomePagerScreen.BROWSER.getPos()) {
            return new BrowserFragment();
        } else if (i == HomePagerScreen.MORE.getPos()) {
            return new MoreFeatFragment();
        } else {
            // Any position that is not the password, browser or more position falls through to
            // here, so the authenticator position and any unmatched one both get an
            // AuthenticatorFragment.
            return new AuthenticatorFragment();
        }
    }

    /**
     * The fragment passed in hosts the pager; FragmentStateAdapter manages the pages through that
     * fragment's child fragment manager and lifecycle.
     */
    public HomePagerAdapter(Fragment fragmentManager) {
        super(fragmentManager);
    }
}
