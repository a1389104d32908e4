/*
 * Names the four selectable visual themes as enum constants.
 */
package art.dinkel.unjudge

enum class AppTheme { PRECISION_DARK, PRECISION_LIGHT, CALM_BLUE, WARM_GRAPHITE }
