package app.ads.model

/** The ad a paid event came from, handed to the paid-event listeners with the event's value. */
class AdInfo
