// Stand-in for the Unity Ads SDK (not served): how a shown ad ended.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState { COMPLETED }
}
