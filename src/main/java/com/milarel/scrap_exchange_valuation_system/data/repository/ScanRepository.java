/*
 * Declares the scan data contract in coroutine continuation-passing form: each method takes a
 * Continuation and returns Object, which is either the wrapped ApiResult or Kotlin's suspension
 * marker.
 */
package com.milarel.scrap_exchange_valuation_system.data.repository;

import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult;
import com.milarel.scrap_exchange_valuation_system.data.model.ScanHistoryResponse;
import com.milarel.scrap_exchange_valuation_system.core.ApiResult;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface ScanRepository {
    Object createScan(File file1, File file2, File file3, Continuation<? super ApiResult<AnalysisResult>> continuation);
    Object getScanHistory(int i, int j, Continuation<? super ApiResult<ScanHistoryResponse>> continuation);
}
