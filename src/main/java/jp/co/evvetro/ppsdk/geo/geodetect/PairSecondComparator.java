/*
 * Orders kotlin Pairs by their second value, cast to Float, through compareValues, which sorts
 * null first.
 */
package jp.co.evvetro.ppsdk.geo.geodetect;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairSecondComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues((Float) ((Pair) t).getSecond(), (Float) ((Pair) t2).getSecond());
    }
}
