package measurement;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Listens to logged analytics events: the measurement SDK's {@code AppMeasurementSdk.OnEventListener}. */
public interface EventListener extends AppMeasurementSdk.OnEventListener {
}
