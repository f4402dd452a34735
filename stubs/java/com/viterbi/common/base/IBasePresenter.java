package com.viterbi.common.base;

/** Stand-in for the maker's base library (not available): what every presenter is. */
public interface IBasePresenter {
}
