package base

/**
 * What every Retrofit service interface of the app extends.
 */
interface BaseApiService
