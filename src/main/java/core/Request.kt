/*
 * An empty class whose instances, possibly null, are passed to PipelineController's Target.
 */
package core

class Request
