drift
- Duration -
lowMin: 1000
- Count -
max: 1
- Emission -
highMin: 1
- Life -
lowMin: 1000
highMin: 10000
- Angle -
lowMin: 300
highMin: 360
- Velocity -
lowMin: 50
highMin: 100
- X Scale -
lowMin: 1
highMin: 1
- Y Scale -
lowMin: 1
highMin: 1
- Options -
continuous: true
- Image Path -
particle.png
