package home

/** The homepage screen's name for the browser home page's view model. */
typealias HomepageViewModel = guide.GuideItemViewModel
