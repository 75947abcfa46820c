package com.chartboost.sdk.Model;

/**
 * Stand-in for Chartboost's errors (the SDK is not in this build): the one the Chartboost
 * stand-in reports.
 */
public class CBError
{
  public enum CBImpressionError
  {
    INTERNET_UNAVAILABLE
  }
}
