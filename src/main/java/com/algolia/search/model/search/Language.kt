/*
 * Keeps QueryLanguage as a deprecated alias that steers callers to Language.
 */
package com.algolia.search.model.search

@Deprecated("Use Language instead.", ReplaceWith("Language"))
public typealias QueryLanguage = Language
