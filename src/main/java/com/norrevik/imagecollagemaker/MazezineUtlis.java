/*
 * Holds static lookup tables of Android resource IDs: a 42-entry array of drawable images, then
 * two groups, each made of a 7-entry drawable array and an 8-entry layout array. All five arrays
 * are public, static and mutable, so any class reads them, or even replaces entries, by index
 * without creating an instance.
 */
package com.norrevik.imagecollagemaker;

public class MazezineUtlis {


    public static int[] titel = {R.drawable.zine1,R.drawable.zine11,R.drawable.zine22,R.drawable.zine33,
            R.drawable.nmz,R.drawable.nmze,R.drawable.nmzn,R.drawable.nzme,
            R.drawable.zmne,R.drawable.zine2,R.drawable.zine3,R.drawable.zine4,
            R.drawable.zine5,R.drawable.zine6,R.drawable.zine7,R.drawable.zine8,
            R.drawable.zine9,R.drawable.zine10,R.drawable.zine12,R.drawable.zine13,
            R.drawable.zine14,R.drawable.zine15,R.drawable.zine16,R.drawable.zine17,
            R.drawable.zine18,R.drawable.zine19,R.drawable.zine20,R.drawable.zine21,
            R.drawable.zine23,R.drawable.zine24,R.drawable.zine25,R.drawable.zine26,
            R.drawable.zine27,R.drawable.zine28,R.drawable.zine29,R.drawable.zine30,
            R.drawable.zine31,R.drawable.zine32,R.drawable.zine34,R.drawable.zine35,
            R.drawable.zine36,R.drawable.zine37,R.drawable.zine38,R.drawable.zine39,
            R.drawable.zine40,R.drawable.zine41


    };

    public static int[] magazineone = {R.drawable.banner1,R.drawable.magazino1,R.drawable.magazino2,
            R.drawable.magazino3,R.drawable.magazino4,R.drawable.magazino5,R.drawable.magazino6};



    /**
     * Eight layout IDs here against seven drawables in magazineone; zabstact10 also ends
     * magazinelisttwo, so both layout lists share that last entry.
     */
    public static int[] magazinelist = {R.layout.am2in1_21, R.layout.mg_list1, R.layout.mmagazino3, R.layout.mmagazino1, R.layout.mmagazino4, R.layout.mmagazino2, R.layout.mz10,
    R.layout.zabstact10};



    public static int[] magazinetwo = {R.drawable.banner2,R.drawable.magazi3,R.drawable.magazi4,
            R.drawable.magazi5,R.drawable.magazi6,R.drawable.magazi7,R.drawable.magazi8};

    public static int[] magazinelisttwo = {R.layout.mm9, R.layout.mz6, R.layout.mz5, R.layout.mz11,
            R.layout.mm6, R.layout.mm5, R.layout.mm8, R.layout.zabstact10 };
}
