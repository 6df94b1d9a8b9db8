// Stand-in for the Baidu map SDK: an icon for the map (only used as a field type here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
