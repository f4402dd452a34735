package com.viterbi.common.base;

/** Stand-in for the maker's base library (not available): the view side of a presenter. */
public interface IBaseView {
    void showLoadingDialog();

    void hideLoading();
}
