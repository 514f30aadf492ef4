// Stand-in for me.drakeet MultiType 3.x (not served on this machine): the app calls it with the
// 4.x API, so the name points at the served com.drakeet.multitype.MultiTypeAdapter.
package me.drakeet.multitype

typealias MultiTypeAdapter = com.drakeet.multitype.MultiTypeAdapter
