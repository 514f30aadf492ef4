/*
 * A Gson TypeToken that captures the EditorVideoIntentData type for parsing.
 */
package com.mivarex.discovery.view.activity

import com.google.gson.reflect.TypeToken

class EditorVideoIntentDataType : TypeToken<EditorVideoActivity.EditorVideoIntentData>()
