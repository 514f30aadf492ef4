/*
 * Looks up resource ids by name at runtime. The first group of functions resolves names against
 * this app's package through Resources.getIdentifier, and the Android ones resolve against the
 * "android" and "com.android.internal" packages; getIdentifier returns 0 when nothing matches.
 * Styleable and xml values are found by reflection instead, by scanning the nested classes of the
 * app's generated R class for the given type and reading the matching static field.
 */
@file:JvmName("SourceUtilKt")

package com.mivarex.discovery.common.util

import android.content.Context

import org.jetbrains.anko.dimen

fun Context.getLayout(name: String) = getAppRes(name, "layout")
fun Context.getDrawable(name: String) = getAppRes(name, "drawable")
fun Context.getId(name: String) = getAppRes(name, "id")
fun Context.getColorId(name: String) = getAppRes(name, "color")
fun Context.getStringId(name: String) = getAppRes(name, "string")
fun Context.getStringStr(name: String) = getString(getAppRes(name, "string"))
fun Context.getAttr(name: String) = getAppRes(name, "attr")
fun Context.getAnimator(name: String) = getAppRes(name, "animator")
fun Context.getStyle(name: String) = getAppRes(name, "style")

/**
 * Anko's dimen turns the framework dimension id into a pixel size.
 */
fun Context.androidDimen(name: String) = dimen(getAndroidRes(name, "dimen"))
fun Context.androidInternalId(name: String) = getAndroidInternalRes(name, "id")

private fun Context.getAppRes(name: String, kind: String) = getRes(name,kind,this.packageName)
private fun Context.getAndroidRes(name: String, kind: String)= getRes(name,kind, "android")
private fun Context.getAndroidInternalRes(name: String, kind: String)= getRes(name,kind,"com.android.internal")
private fun Context.getRes(name: String, kind: String, defPackage: String) = resources.getIdentifier(name, kind, defPackage)

/**
 * get R.java's static field value or array
 */
fun Context.getStyleableArray(name:String)= getResourceId(name,"styleable") as IntArray?
fun Context.getStyleable(name:String)= getResourceId(name,"styleable") as Int
fun Context.getXml(name:String)= getResourceId(name,"xml") as Int
/**
 * Returns null when R cannot be loaded, when no nested class or field matches, or when reflection
 * throws; the exception is printed, not rethrown.
 */
private fun Context.getResourceId(name: String, type:String):Any?{
    val classPath = "$packageName.R"
    try {
        val rClass = Class.forName(classPath)      //获得R类
        for (innerClass in rClass.classes) {      //遍历该R类的内部类
            if (innerClass.simpleName == type) {       //找到R类中与type同名的内部类
                for (field in innerClass.fields) {      //遍历该内部类的静态字段
                    if (field.name == name ) {     //找到该NAME的值
                        // Reads the static value with no instance; styleable entries can be int
                        // arrays, so the result is Any?.
                        return field.get(null)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null;
}
