package app.viewmodel

/** A listing or a dealer that a favorite points at. Written from its subclasses ListingId and DealerId. */
abstract class TargetRef
