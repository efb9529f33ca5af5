/*
 * Copies pairs into the map subject to two tests. A pair whose key fails keyPredicate is skipped.
 * A kept key gets its own value only when valuePredicate accepts it, and otherwise gets
 * replacement.
 */
package app.util4

fun <K,V> MutableMap<K,V>.putPairsIf(pairs: Array<out Pair<K, V>>, replacement:V, keyPredicate:((K)->Boolean)?, valuePredicate:((V)->Boolean)?){
    pairs.forEach {
        val (key, value) = it
        if(!keyPredicate?.invoke(key).orFalse()){
            return@forEach
        }
        val isPredicate = valuePredicate?.invoke(value).orFalse()
        if(!isPredicate)
            this[key] = replacement
        else
            this[key] = value
    }
}
