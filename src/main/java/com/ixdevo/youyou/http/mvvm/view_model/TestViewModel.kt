/*
 * Declares an empty class with no members or behavior.
 */
package com.ixdevo.youyou.http.mvvm.view_model

class TestViewModel
