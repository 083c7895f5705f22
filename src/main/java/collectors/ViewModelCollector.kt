package collectors

/** The browser screen's name for the address collector (kind 2 of [IndexedFlowCollector]). */
typealias ViewModelCollector = IndexedFlowCollector
