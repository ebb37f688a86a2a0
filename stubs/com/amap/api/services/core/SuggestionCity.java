package com.amap.api.services.core;

/**
 * Stand-in for AMap's SuggestionCity (the AMap SDK is not served here): a city the search
 * suggests; the stand-in suggests none.
 */
public class SuggestionCity {
}
