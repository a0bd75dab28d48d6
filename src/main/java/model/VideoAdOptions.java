/*
 * Plain public fields with Java defaults: null strings and a reward amount of 0 when unset.
 */
package model;

/**
 * Options of TTGm.reward and TTGm.interstitialFull. orientation "HORIZONTAL" asks for landscape.
 */
public class VideoAdOptions {
    public String codeId;
    public String userId;
    public String customData;
    public String rewardName;
    public int rewardAmount;
    public String orientation;
}
