/*
 * One expandable-list group for CategoryListAdapter: a title and its child entries.
 */
package com.raltatia.base;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroup {

    public Object title;
    public List children = new ArrayList();
}
