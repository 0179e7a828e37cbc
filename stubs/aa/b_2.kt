// Stand-in for DataStore's Preferences edit(): transform changes a mutable copy that becomes the
// stored preferences.
package aa

object b_2 {
    @JvmStatic
    suspend fun i(dataStore: o0.c0_2, transform: suspend (Any?) -> Any?): Any? =
        dataStore.updateData { preferences ->
            val mutable = (preferences as s0.a_2).copy()
            transform(mutable)
            mutable
        }
}
