// Stand-in for the AdMob SDK (not served): the reward of a watched video.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
