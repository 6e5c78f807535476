package base

/** Settings the workers are built with. */
class Configuration
