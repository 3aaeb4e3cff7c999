burst
- Duration -
lowMin: 1000
- Count -
max: 200
- Emission -
highMin: 250
- Life -
lowMin: 400
highMin: 900
- Angle -
lowMin: 0
highMin: 360
- Velocity -
lowMin: 60
highMin: 220
- X Scale -
lowMin: 1
highMin: 1
- Y Scale -
lowMin: 1
highMin: 1
- Options -
continuous: false
- Image Path -
emitparticle.png
