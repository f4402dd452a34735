package com.viterbi.basecore;

/** Stand-in for the ad core (ad services are not rebuilt): the pages that would show ads. */
public enum PagePosition {
    MAIN_ONE, MAIN_TWO, MAIN_THREE, MINE
}
