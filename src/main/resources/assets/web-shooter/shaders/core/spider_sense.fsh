#version 330

// The spider sense's red pass. The vertex colour's red channel carries the danger's direction, at
// the centre of its eighth of 0..255 (0 ahead, 2 right, 4 behind, 6 left), and its alpha the pulse.
// The side of the screen that the direction points to is tinted red, masked by the texture.

uniform sampler2D Sampler0;

in vec2 texCoord0;
in vec4 vertexColor;

out vec4 fragColor;

void main() {
    vec4 mask = texture(Sampler0, texCoord0);
    float angle = floor(vertexColor.r * 8.0) * 3.14159265 / 4.0;
    // Ahead is the top of the screen and right its right side; texture v grows downward.
    vec2 toward = vec2(sin(angle), cos(angle));
    vec2 fromCentre = vec2(texCoord0.x - 0.5, 0.5 - texCoord0.y) * 2.0;
    float side = clamp(dot(fromCentre, toward), 0.0, 1.0);
    float alpha = mask.a * side * vertexColor.a;
    if (alpha < 0.01) {
        discard;
    }
    fragColor = vec4(1.0, 0.0, 0.0, alpha);
}
