package com.raltatia.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import java.util.ArrayList;

/**
 * Serves fragments straight from the list passed in.
 */
public class FragmentListAdapter extends t {

    private ArrayList fragments;

    public FragmentListAdapter(n fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        // The list is kept by reference, not copied, so later changes by the caller show here.
        this.fragments = fragments;
    }

    @Override
    public int a(Object object) {
        return super.a(object);
    }

    @Override
    public Fragment a(int i) {
        // An index outside the list throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(i);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
