// Stand-in for the banner library's page indicator; it draws nothing.
package com.youth.banner.indicator

import android.content.Context

/**
 * Not a view here; the library's indicator draws page dots.
 */
class CircleIndicator(context: Context?)
