package com.sytevo.sytevo.model;

/**
 * One line of the search suggestion list; isSuggestion tells a server suggestion from a recent search.
 */
public class SearchSuggestionItem {

    public String searchSuggestion;

    public boolean isSuggestion;
}
