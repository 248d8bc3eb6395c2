package com.dalronix.customer.presentation.storeselection

/**
 * A row of the store selection list: a region to open, or a store to choose.
 */
sealed class StoreSelectionViewItem {
    data class RegionItem(val regionName: RegionData) : StoreSelectionViewItem()
    data class StoreItem(val storeData: StoreData) : StoreSelectionViewItem()
}

data class RegionData(val regionName: String)

data class StoreData(val storeName: String, val storeCode: String)
