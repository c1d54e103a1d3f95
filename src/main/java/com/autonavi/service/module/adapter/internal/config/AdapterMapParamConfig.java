/*
 * Holds default int values for road drawing, grouped into open, amble, jam, congested and default
 * sets. Each set has fill and border values for highlighted and non-highlighted states, in a day
 * form and a Night form, and every set but default adds Eagl fill values. The fields are private
 * and have no accessors, so code outside this file can reach them only by reflection.
 * JsonUtils.readFields is one such route: it overwrites a field when the JSON has a key spelling
 * its exact name and keeps the initializer otherwise.
 */
package com.autonavi.service.module.adapter.internal.config;

public class AdapterMapParamConfig {

    /**
     * Being a static nested class, it can be built without an outer instance through its implicit
     * no-argument constructor, which readFields calls through newInstance.
     */
    public static final class RoadParamColor {
        /**
         * Each field is a plain int, so readFields reads it with optInt; a key that is present but
         * holds non-numeric text sets 0 rather than keeping this default.
         */
        private int openHighLightFill = -16733896;

        private int openHighLightBorder = -16742836;

        private int openNotHighLightFill = -6962279;

        private int openNotHighLightBorder = -6702949;

        /**
         * Open and congested have both a highlighted and a non-highlighted Eagl fill, amble and
         * jam only the non-highlighted one, and default none; no set has an Eagl border or Eagl
         * night value.
         */
        private int openEaglHighLightFill = -16723130;

        private int openEaglNotHighLightFill = -10056862;

        private int openHighLightFillNight = -16729756;

        private int openHighLightBorderNight = -16745664;

        private int openNotHighLightFillNight = -13008791;

        /**
         * The night non-highlighted border is the same value, -13422272, in all five sets, here
         * and in amble, jam, congested and default.
         */
        private int openNotHighLightBorderNight = -13422272;

        private int ambleHighLightFill = -5632;

        private int ambleHighLightBorder = -13312;

        private int ambleNotHighLightFill = -2370938;

        private int ambleNotHighLightBorder = -2503850;

        private int ambleEaglNotHighLightFill = -5330829;

        private int ambleHighLightFillNight = -3235286;

        private int ambleHighLightBorderNight = -6723584;

        private int ambleNotHighLightFillNight = -7111858;

        private int ambleNotHighLightBorderNight = -13422272;

        private int jamHighLightFill = -184287;

        private int jamHighLightBorder = -2289920;

        private int jamNotHighLightFill = -3895929;

        private int jamNotHighLightBorder = -4225922;

        private int jamEaglNotHighLightFill = -6525335;

        private int jamHighLightFillNight = -5372631;

        private int jamHighLightBorderNight = -6284800;

        private int jamNotHighLightFillNight = -8111542;

        private int jamNotHighLightBorderNight = -13422272;

        private int congestedHighLightFill = -7273402;

        private int congestedHighLightBorder = -9557760;

        private int congestedNotHighLightFill = -6852756;

        private int congestedNotHighLightBorder = -5676195;

        private int congestedEaglHighLightFill = -4259237;

        private int congestedEaglNotHighLightFill = -9153702;

        private int congestedHighLightFillNight = -9303007;

        private int congestedHighLightBorderNight = -11468782;

        private int congestedNotHighLightFillNight = -11325898;

        private int congestedNotHighLightBorderNight = -13422272;

        private int defaultHighLightFill = -14449153;

        private int defaultHighLightBorder = -16093203;

        private int defaultNotHighLightFill = -6436353;

        private int defaultNotHighLightBorder = -8275201;

        private int defaultHighLightFillNight = -16735489;

        private int defaultHighLightBorderNight = -16743216;

        private int defaultNotHighLightFillNight = -16421480;

        private int defaultNotHighLightBorderNight = -13422272;

    }

}
