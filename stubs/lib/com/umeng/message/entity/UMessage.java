// Stand-in for Umeng push's UMessage: a notification's extras.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public final Map<String, String> extra = new HashMap<>();
}
