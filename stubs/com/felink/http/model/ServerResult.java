package com.felink.http.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's server reply: the items it lists. */
public class ServerResult {
    public List itemList = new ArrayList();
}
