/*
 * Applies a pick from one of several option lists to a collage's frame container: a solid color, a
 * tiled pattern image or a fixed size. backgroundSelector is the only entry point that combines
 * the steps. It chooses a branch from the list number and the position in that list, paints or
 * resizes the FrameLayout, and for color and pattern picks also calls seBgColor so the borders of
 * the shape image views passed in match the new background. The class keeps no state between
 * calls, and every resource is looked up again through the View given on each call. Every step
 * changes views, so calls belong on the Android main thread.
 */
package com.norrevik.imagecollagemaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Has no fields, so any instance behaves the same as any other, and a caller may create a fresh
 * one for each pick without losing anything.
 */
public class utils {

    //================================================================select background, or frame size for other selectors
    public void backgroundSelector(int backgroundListSelector, int position, FrameLayout frameHolder, View v,
                                   CircularImageView circle, HeartImageView hart, DiamondImageView diamond,
                                   HexagonImageView hexa, RoundedImageView round){
        // List 1 holds solid colors with 21 entries, positions 0 to 20. Position p uses color
        // resource c(p+1) both for the frame and for every shape border; for example, position 4
        // uses c5 for both. A position outside 0 to 20 matches no test, so the frame and the
        // borders stay exactly as they were.
        if(backgroundListSelector ==1){
            if(position==0){
                // setBackgroundColor also replaces a tiled pattern drawable set by an earlier
                // pattern pick, so switching from a pattern list back to a color list leaves no
                // tile behind.
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c1));
                // The border takes the same resource as the frame here, so each shape outline
                // matches the plain background, unlike the pattern lists, which pair each tile
                // with its own separate border color.
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c1);
            }else if(position==1){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c2));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c2);
            }else if(position==2){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c3));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c3);
            }else if(position==3){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c4));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c4);
            }else if(position==4){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c5));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c5);
            }else if(position==5){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c6));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c6);
            }else if(position==6){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c7));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c7);
            }else if(position==7){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c8));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c8);
            }else if(position==8){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c9));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c9);
            }else if(position==9){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c10));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c10);
            }else if(position==10){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c11));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c11);
            }else if(position==11){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c12));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c12);
            }else if(position==12){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c13));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c13);
            }else if(position==13){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c14));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c14);
            }else if(position==14){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c15));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c15);
            }else if(position==15){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c16));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c16);
            }else if(position==16){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c17));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c17);
            }else if(position==17){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c18));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c18);
            }else if(position==18){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c19));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c19);
            }else if(position==19){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c20));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c20);
            }else if(position==20){
                frameHolder.setBackgroundColor(v.getResources().getColor(R.color.c21));
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.c21);
            }
        }else if(backgroundListSelector ==2){
            // Lists 2 to 11 each have nine entries, positions 0 to 8, and lists 12 and 13 have
            // eight. Each entry tiles one pattern drawable across the frame and sets the borders
            // from a cp color resource with the same number. In list 2 position p maps to
            // pattern_0(p+1) and cp(p+1); for example, position 3 gives pattern_04 and cp4.
            if(position==0){
                // The pattern is drawn before the borders change, but neither step reads the
                // other's result, so swapping them would not change what is shown.
                setTileBackground(R.drawable.pattern_01, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp1);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_02, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp2);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_03, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp3);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_04, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp4);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_05, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp5);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_06, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp6);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_07, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp7);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_08, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp8);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_09, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp9);
            }
        }else if(backgroundListSelector ==3){
            // List 3 numbers its resources from 13: position p uses pattern_(13+p) and cp(13+p).
            // For example, position 4 gives pattern_17 and cp17, and position 8 gives pattern_21
            // and cp21.
            if(position==0){
                setTileBackground(R.drawable.pattern_13, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp13);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_14, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp14);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_15, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp15);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_16, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp16);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_17, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp17);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_18, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp18);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_19, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp19);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_20, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp20);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_21, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp21);
            }

        }else if(backgroundListSelector ==4){
            // List 4 numbers from 25: position p uses pattern_(25+p) and cp(25+p), so position 8,
            // the last entry, gives pattern_33 and cp33.
            if(position==0){
                setTileBackground(R.drawable.pattern_25, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp25);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_26, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp26);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_27, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp27);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_28, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp28);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_29, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp29);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_30, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp30);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_31, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp31);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_32, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp32);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_33, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp33);
            }
        } else if(backgroundListSelector ==5){
            // List 5 numbers from 37: position p uses pattern_(37+p) and cp(37+p). For example,
            // position 2 gives pattern_39 and cp39.
            if(position==0){
                setTileBackground(R.drawable.pattern_37, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp37);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_38, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp38);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_39, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp39);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_40, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp40);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_41, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp41);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_42, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp42);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_43, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp43);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_44, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp44);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_45, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp45);
            }

        }else if(backgroundListSelector ==6){
            // List 6 numbers from 49: position p uses pattern_(49+p) and cp(49+p). For example,
            // position 6 gives pattern_55 and cp55.
            if(position==0){
                setTileBackground(R.drawable.pattern_49, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp49);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_50, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp50);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_51, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp51);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_52, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp52);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_53, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp53);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_54, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp54);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_55, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp55);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_56, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp56);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_57, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp57);
            }

        }else if(backgroundListSelector ==7){
            // From list 7 on, drawable names are zero-padded to three digits (pattern_061) while
            // color names are not (cp61). An entry added here has to follow both spellings.
            // Position p uses pattern_0(61+p) and cp(61+p); for example, position 5 gives
            // pattern_066 and cp66.
            if(position==0){
                setTileBackground(R.drawable.pattern_061, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp61);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_062, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp62);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_063, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp63);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_064, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp64);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_065, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp65);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_066, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp66);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_067, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp67);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_068, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp68);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_069, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp69);
            }

        }else if(backgroundListSelector ==8){
            // List 8 numbers from 73 with the same three-digit drawable names: position p uses
            // pattern_0(73+p) and cp(73+p). For example, position 0 gives pattern_073 and cp73.
            if(position==0){
                setTileBackground(R.drawable.pattern_073, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp73);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_074, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp74);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_075, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp75);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_076, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp76);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_077, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp77);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_078, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp78);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_079, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp79);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_080, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp80);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_081, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp81);
            }

        }else if(backgroundListSelector ==9){
            // List 9 numbers from 85: position p uses pattern_0(85+p) and cp(85+p). For example,
            // position 8 gives pattern_093 and cp93.
            if(position==0){
                setTileBackground(R.drawable.pattern_085, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp85);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_086, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp86);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_087, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp87);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_088, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp88);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_089, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp89);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_090, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp90);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_091, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp91);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_092, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp92);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_093, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp93);
            }

        }else if(backgroundListSelector ==10){
            // List 10 numbers from 97, and its names reach three real digits at position 3:
            // pattern_099 and cp99 at position 2, then pattern_100 and cp100 at position 3. From
            // that point on the drawable and color numbers are written the same way.
            if(position==0){
                setTileBackground(R.drawable.pattern_097, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp97);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_098, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp98);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_099, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp99);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_100, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp100);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_101, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp101);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_102, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp102);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_103, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp103);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_104, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp104);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_105, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp105);
            }

        }else if(backgroundListSelector ==11){
            // List 11 numbers from 109: position p uses pattern_(109+p) and cp(109+p). For
            // example, position 7 gives pattern_116 and cp116.
            if(position==0){
                setTileBackground(R.drawable.pattern_109, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp109);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_110, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp110);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_111, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp111);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_112, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp112);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_113, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp113);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_114, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp114);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_115, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp115);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_116, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp116);
            }else if(position==8){
                setTileBackground(R.drawable.pattern_117, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp117);
            }

        }else if(backgroundListSelector ==12){
            // List 12 numbers from 121 but has only positions 0 to 7. Position 8, which is valid
            // in lists 2 to 11, matches nothing here and leaves the frame and the borders
            // unchanged.
            if(position==0){
                setTileBackground(R.drawable.pattern_121, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp121);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_122, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp122);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_123, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp123);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_124, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp124);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_125, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp125);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_126, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp126);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_127, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp127);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_128, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp128);
            }
        }else if(backgroundListSelector ==13){
            // List 13 numbers from 132, not 121 plus 12, and also stops at position 7. Position p
            // uses pattern_(132+p) and cp(132+p); for example, position 7 gives pattern_139 and
            // cp139.
            if(position==0){
                setTileBackground(R.drawable.pattern_132, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp132);
            }else if(position==1){
                setTileBackground(R.drawable.pattern_133, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp133);
            }else if(position==2){
                setTileBackground(R.drawable.pattern_134, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp134);
            }else if(position==3){
                setTileBackground(R.drawable.pattern_135, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp135);
            }else if(position==4){
                setTileBackground(R.drawable.pattern_136, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp136);
            }else if(position==5){
                setTileBackground(R.drawable.pattern_137, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp137);
            }else if(position==6){
                setTileBackground(R.drawable.pattern_138, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp138);
            }else if(position==7){
                setTileBackground(R.drawable.pattern_139, frameHolder, v);
                seBgColor(v, circle, hart, diamond, hexa, round, R.color.cp139);
            }
        }else{
            // Any list number other than 1 to 13 lands here, including 0, negative values and 14
            // or more. This branch only resizes the frame to one of ten preset sizes, positions 0
            // to 9. It leaves the background and the shape borders untouched, and a position
            // outside 0 to 9 changes nothing.
            if(position==0){
                // getDimension returns pixels as a float already scaled for screen density, and
                // the int cast truncates, so 300.75 becomes 300. Height is passed first and width
                // second, matching the parameter order of params.
                params((int) v.getResources().getDimension(R.dimen.frame_one_height), (int) v.getResources().getDimension(R.dimen.frame_one_width), frameHolder);
            }else if(position==1){
                params((int) v.getResources().getDimension(R.dimen.frame_two_height), (int) v.getResources().getDimension(R.dimen.frame_two_width), frameHolder);
            }else if(position==2){
                params((int) v.getResources().getDimension(R.dimen.frame_three_height), (int) v.getResources().getDimension(R.dimen.frame_three_width), frameHolder);
            }else if(position==3){
                params((int) v.getResources().getDimension(R.dimen.frame_four_height), (int) v.getResources().getDimension(R.dimen.frame_four_width), frameHolder);
            }else if(position==4){
                params((int) v.getResources().getDimension(R.dimen.frame_five_height), (int) v.getResources().getDimension(R.dimen.frame_five_width), frameHolder);
            }else if(position==5){
                params((int) v.getResources().getDimension(R.dimen.frame_six_height), (int) v.getResources().getDimension(R.dimen.frame_six_width), frameHolder);
            }else if(position==6){
                params((int) v.getResources().getDimension(R.dimen.frame_seven_height), (int) v.getResources().getDimension(R.dimen.frame_seven_width), frameHolder);
            }else if(position==7){
                params((int) v.getResources().getDimension(R.dimen.frame_eight_height), (int) v.getResources().getDimension(R.dimen.frame_eight_width), frameHolder);
            }else if(position==8){
                params((int) v.getResources().getDimension(R.dimen.frame_nine_height), (int) v.getResources().getDimension(R.dimen.frame_nine_width), frameHolder);
            }else if(position==9){
                // The ten preset sizes have no fallback, so a caller that shows more than ten size
                // options must add branches here for the extra ones to take effect.
                params((int) v.getResources().getDimension(R.dimen.frame_ten_height), (int) v.getResources().getDimension(R.dimen.frame_ten_width), frameHolder);
            }
        }
    }
    /**
     * Requires that frameHolder already has layout params, which is normally the case once it sits
     * in a layout. getLayoutParams can return null for a view that was never given params, and the
     * field writes below would then throw a NullPointerException.
     */
    private void params(int hight, int width, FrameLayout frameHolder){
        // Writing the fields of the existing LayoutParams object changes the stored size but does
        // not by itself start a new measure pass.
        frameHolder.getLayoutParams().height = hight;
        frameHolder.getLayoutParams().width = width;
        // requestLayout schedules measure and layout for the frame and its parents, so the new
        // size is actually drawn. Without it the frame could keep its old size until something
        // else triggers a layout.
        frameHolder.requestLayout();
    }
    /**
     * Public, so other code can tile a drawable on its own without choosing from a list. Each call
     * decodes the resource again, because nothing is cached, and that costs time and memory for
     * large patterns picked often.
     */
    public void setTileBackground(int draw, FrameLayout frameHolder, View v){
        // decodeResource scales the bitmap from its resource density bucket to the device density,
        // so one pattern covers about the same physical area on different screens.
        Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), draw);
        // Passing Resources gives the drawable the display's density, so the tile is drawn at its
        // decoded pixel size and not rescaled again from a default density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(v.getResources(), bmp);
        // With REPEAT on both axes the bitmap is repeated across the whole frame instead of being
        // stretched to fill it. For example, a 100 by 100 pixel tile on a 300 by 250 frame shows
        // three copies across and two and a half down, with the last row clipped at the bottom
        // edge.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // setBackground replaces any solid color or earlier tile, so after this call only the new
        // pattern remains on the frame.
        frameHolder.setBackground(bitmapDrawable);
    }
    /**
     * Sets one border color on up to five shape views at once. Each view is optional, and the
     * color argument is a resource id, not a resolved color value.
     */
    private void seBgColor(View v,
                           CircularImageView circle, HeartImageView hart, DiamondImageView diamond,
                           HexagonImageView hexa, RoundedImageView round, int color){
        // The null checks let a caller pass only the shape currently shown and null for the
        // others. If all five are null, only the frame background set by the caller changes.
        if(circle != null){
            // The color is resolved from the same resource id for each view, so every non-null
            // shape ends up with exactly the same border color.
            circle.setBorderColor(v.getResources().getColor(color));
        }
        if(hart != null){
            hart.setBorderColor(v.getResources().getColor(color));
        }
        if(diamond != null){
            diamond.setBorderColor(v.getResources().getColor(color));
        }
        if(hexa != null){
            hexa.setBorderColor(v.getResources().getColor(color));
        }
        if(round != null){
            round.setBorderColor(v.getResources().getColor(color));
        }
    }

}
