// Stand-in for the Baidu search SDK's SearchResult: the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error;
}
