package com.felink.http.model;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the maker's server reply, as the local data server sends it: the items it lists. */
public class ServerResult {
    public List itemList = new ArrayList();
}
