package databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.Flow;

/**
 * Observes a Kotlin flow from a binding: data binding's StateFlow registration, which reports each
 * new value to the binding's onFieldChange under the given local field id.
 */
public final class FlowBindings {

    private FlowBindings() {
    }

    public static boolean updateRegistration(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }
}
