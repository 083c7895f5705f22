/*
 * Each test inflates one layout through DataBindingUtil with a themed inflater and checks what
 * comes back: the binding class, its root view, a bound text, mapped view fields, or the bindings
 * of included layouts.
 */
package databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynolia.authenticator.authent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.FlowStatusBinding;
import app.ui.binding.IapPricesBindingImpl;
import app.ui.binding.LargeFormBinding;
import app.ui.binding.ProgressSectionBindingImpl;
import app.ui.binding.SingleViewBinding;

/** DataBindingUtil inflates the mapped layouts into the app's binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    /**
     * Wrapping the application in the app theme lets theme attributes used by the layouts resolve
     * during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Authenticator));

    /**
     * T is inferred from the caller's variable, so a layout that yields another binding class
     * fails with ClassCastException at the assignment. With no parent and attach set to false, the
     * root stays detached.
     */
    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    @Test
    public void splashInflatesIntoItsBinding() {
        ViewDataBinding binding = inflate(R.layout.fragment_splash);
        assertTrue(binding instanceof SingleViewBinding);
        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        // getBinding on the root returns the same object, which shows the binding is attached to
        // its root view.
        assertEquals(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void otpItemBindsItsLabel() {
        ProgressSectionBindingImpl binding = inflate(R.layout.item_otp_auth);
        binding.setLabel("123 456");
        // Bindings are applied later by default; this runs them now so the text can be read at
        // once.
        binding.executePendingBindings();
        assertEquals("123 456", binding.titleText.getText().toString());
    }

    @Test
    public void settingsMapsItsViews() {
        LargeFormBinding binding = inflate(R.layout.fragment_settings);
        assertTrue(binding.container instanceof FrameLayout);
        assertNotNull(binding.switchFirst);
        assertNotNull(binding.labelFifth);
    }

    @Test
    public void includedPriceRowsGetTheirOwnBindings() {
        IapPricesBindingImpl binding = inflate(R.layout.bottom_dialog_iap_05);
        // An included layout is exposed as a field holding its own binding rather than a plain
        // view.
        assertTrue(binding.priceOne instanceof FlowStatusBinding);
        assertTrue(binding.priceThree instanceof FlowStatusBinding);
    }
}
