/*
 * Stand-in for the data binding mapper of BaseRecyclerViewAdapterHelper (com.chad.library),
 * which the data binding compiler makes at build time and its served AAR lacks. That library has
 * no binding layouts either, so it binds none; the app's mappers list it among their dependencies.
 */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
