package adapter

/** The change payload of a list row whose checked state changed: only the selection is bound again. */
class SelectionPayload
