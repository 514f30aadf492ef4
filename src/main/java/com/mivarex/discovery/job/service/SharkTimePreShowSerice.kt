/*
 * Declares a subclass that adds nothing to SharkTimePreShowService.
 */
package com.mivarex.discovery.job.service

class SharkTimePreShowSerice :SharkTimePreShowService()
