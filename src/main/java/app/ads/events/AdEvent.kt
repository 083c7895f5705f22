package app.ads.events

/** What an ad did, as the ads layer reports it on the AdState streams for each format. */
sealed class AdEvent

/** A load was asked for (CallRequest) or a show was started (CallShow). */
sealed class AdLoadingEvent : AdEvent() {
    object CallRequest : AdLoadingEvent()
    object CallShow : AdLoadingEvent()
}

/** How a load ended: -100 when the ad loaded, else the load error code. */
class AdRequestResultEvent(val result: Int) : AdEvent()

/** How a show went: -100 when the ad was shown, else the show error code. */
class AdErrorEvent(val result: Int) : AdEvent()

/** The user clicked the ad. */
object AdClickEvent : AdEvent()

/** The full-screen ad was closed. */
class AdDismissedEvent : AdEvent()
