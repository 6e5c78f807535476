package scheduling

import processing.WorkProcessor

/** Holds the processor that starts work. */
class ProcessorRef(val processor: WorkProcessor)
